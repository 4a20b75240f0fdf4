/*
 * Declares an app widget provider that adds nothing to the platform base.
 */
package com.belmevia.remixoffline;

import android.appwidget.AppWidgetProvider;

public class WidgetNew extends AppWidgetProvider{
}

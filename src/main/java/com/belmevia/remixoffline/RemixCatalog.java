/*
 * Holds the track list as parallel arrays, where one index picks a track's raw audio resource,
 * title, background file and icon.
 */
package com.belmevia.remixoffline;

public class RemixCatalog {

    /**
     * Raw audio resources dj1 to dj21, in list order.
     */
    public Integer[] musicRawIds = {R.raw.dj1, R.raw.dj2, R.raw.dj3, R.raw.dj4, R.raw.dj5, R.raw.dj6, R.raw.dj7, R.raw.dj8, R.raw.dj9, R.raw.dj10, R.raw.dj11, R.raw.dj12, R.raw.dj13, R.raw.dj14, R.raw.dj15, R.raw.dj16, R.raw.dj17, R.raw.dj18, R.raw.dj19, R.raw.dj20, R.raw.dj21};
    /**
     * Display titles; entry i names the audio at musicRawIds[i], so adding a track means extending
     * all four arrays at the same index.
     */
    public String[] songTitles = {"DJ Dance Monkey", "DJ Pong Pong Trouble Is A Friend", "DJ Dua Kursi", "DJ Pong Pong", "DJ Play For Me Kaweni Merry", "DJ Minang Sakit Dalam Bercinta", "DJ Rela Demi Cinta", "DJ Saat Terakhir", "DJ Memories Maroon 5", "DJ Unity Alan Walker", "DJ Tokyo Drift Kaweni Merry", "DJ Symphony Kaweni Merry", "DJ Salah Apa Aku Versi Gagak", "DJ Bukan Kaleng Kaleng", "DJ Sungguh Ku Merasa Resah", "DJ Make It Bun Dem", "DJ Andaikan Waktu Bisa Kuputar Kembali", "DJ Haning Lagu Dayak", "DJ Kembali Pulang", "DJ Balik Kanan Wae", "DJ Satu Hati Sampai Mati"};
    /**
     * Background file names run bg1 to bg12 and then start again at bg1, so several tracks share a
     * background.
     */
    public String[] backgroundFiles = {"bg1.jpg", "bg2.jpg", "bg3.jpg", "bg4.jpg", "bg5.jpg", "bg6.jpg", "bg7.jpg", "bg8.jpg", "bg9.jpg", "bg10.jpg", "bg11.jpg", "bg12.jpg", "bg1.jpg", "bg2.jpg", "bg3.jpg", "bg4.jpg", "bg5.jpg", "bg6.jpg", "bg7.jpg", "bg8.jpg", "bg9.jpg"};
    /**
     * Each track uses the same icon drawable.
     */
    public Integer[] iconIds = {R.drawable.ikon, R.drawable.ikon, R.drawable.ikon, R.drawable.ikon, R.drawable.ikon, R.drawable.ikon, R.drawable.ikon, R.drawable.ikon, R.drawable.ikon, R.drawable.ikon, R.drawable.ikon, R.drawable.ikon, R.drawable.ikon, R.drawable.ikon, R.drawable.ikon, R.drawable.ikon, R.drawable.ikon, R.drawable.ikon, R.drawable.ikon, R.drawable.ikon, R.drawable.ikon
    };
}

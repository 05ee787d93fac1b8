/*
 * Starts a Stahovani download of one image URL, then prints getPostup every 100 ms for 100 rounds,
 * about ten seconds, without waiting for the download to end.
 */
package _download;

import global.stahovani.Stahovani;

import java.net.MalformedURLException;
import java.net.URL;

public class TestD {

    public static void main(String[] args) throws MalformedURLException, InterruptedException {
        URL url = new URL("http://wallpapers.wallbase.cc/manga-anime/wallpaper-946824.jpg");
        Stahovani d = new Stahovani(url);
        d.start();
        for (int i = 0; i < 100; i++) {
            Thread.sleep(100);
            System.out.println(d.getPostup());
        }

    }

}

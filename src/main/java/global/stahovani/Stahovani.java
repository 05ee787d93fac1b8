/*
 * Downloads a URL to a local file on its own thread and reports each state change and written
 * chunk to Observers. The constructor probes the server with a HEAD request and a ranged GET. It
 * picks the direct copy only when the URL answers but gives no length for a ranged request. start
 * and obnov mark the download active and run run() on a new thread, while pozastav and zrus only
 * change stav. The ranged loop checks stav before each chunk, so a paused download resumes from
 * stazeno. The target path joins cesta, the file name and a suffix that upravDleAkce may choose.
 */
package global.stahovani;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.util.Observable;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Stahovani extends Observable implements IStahovani {

    /**
     * Largest read per loop step, in bytes.
     */
    private static final int MAX_BUFFER_SIZE = 1024;
    private final URL URL;
    /**
     * Total size in bytes, or -1 while it is unknown.
     */
    private long velikost;
    private long stazeno;
    private Stav stav;
    private Akce akce = Akce.PREPIS;
    private String cesta;
    private String nazevSouboru;
    private Zpusob zpusobStahovani;
    /**
     * pocet counts rename attempts and odlisitko holds the suffix, such as _1, that goes into the
     * target name.
     */
    private int pocet;
    private String odlisitko;

    public Stahovani(URL url) {
        this.URL = url;
        velikost = -1;
        stazeno = 0;
        stav = Stav.CEKA_NA_START;
        zpusobStahovani = Zpusob.MULTIVLAKNO_S_POSTUPEM_OVLADATELNE;
        // The path is joined to the name without a separator, so cesta must end with one.
        cesta = "\\";
        nazevSouboru = getNazevSouboruZUrl(URL);
        pocet = 0;
        odlisitko = "";
        // If the HEAD probe fails, the ranged method stays selected.
        if (existujeURL() && !vraciVelikost()) {
            zpusobStahovani = Zpusob.PRIMO_BEZ_POSTUPU_NEOVLADATELNE;
        }
    }

    @Override
    public URL getUrl() {
        return URL;
    }

    @Override
    public Zpusob getZpusobStahovani() {
        return zpusobStahovani;
    }

    @Override
    public void setZpusobStahovani(Zpusob zpusobStahovani) {
        this.zpusobStahovani = zpusobStahovani;
    }

    @Override
    public long getStazeno() {
        return stazeno;
    }

    @Override
    public Akce getAkce() {
        return akce;
    }

    @Override
    public void setAkce(Akce akce) {
        this.akce = akce;
    }

    @Override
    public long getVelikost() {
        return velikost;
    }

    @Override
    public float getPostup() {
        // Uses float division, so 512 of 2048 bytes gives 25.0, and an unknown size of -1 gives a
        // negative value.
        return ((float) stazeno / velikost) * 100;
    }

    @Override
    public Stav getStav() {
        return stav;
    }

    @Override
    public String getCesta() {

        return cesta;
    }

    @Override
    public void setCesta(String cesta) {
        this.cesta = cesta;

    }

    @Override
    public String getNazevSouboru() {
        return nazevSouboru;
    }

    @Override
    public void setNazevSouboru(String nazevSouboru) {
        this.nazevSouboru = nazevSouboru;
    }

    @Override
    public void start() {
        stav = Stav.STAHUJE_SE;
        stavZmenen();
        stahuj();
    }

    @Override
    public void pozastav() {
        // The thread is not stopped here. The ranged loop leaves at its next check and keeps
        // stazeno and the written bytes for obnov. The direct copy does not check stav.
        stav = Stav.POZASTAVENO;
        stavZmenen();
    }

    @Override
    public void obnov() {
        stav = Stav.STAHUJE_SE;
        stavZmenen();
        // The new thread skips upravDleAkce because stazeno is above zero, and the ranged request
        // continues from stazeno.
        stahuj();
    }

    @Override
    public void zrus() {
        // Like pozastav, this ends the ranged loop at its next check, and the partial file stays
        // on disk.
        stav = Stav.ZRUSENO;
        stavZmenen();
    }

    private void chyba() {
        stav = Stav.CHYBA;
        stavZmenen();
    }

    /**
     * Stahuje radeji v novem vlakne.
     */
    private void stahuj() {
        Thread thread = new Thread(this);
        thread.start();
    }

    /**
     * Presune se k poslednimu lomitku a od nej nasleduje konec stringa. Vrati
     * tedy pouze nazev souboru z cele URL.
     *
     * @param url
     * @return nazev souboru na konkretne dane URL
     */
    private String getNazevSouboruZUrl(URL url) {
        // getFile includes any query, so /dir/f.zip?v=2 gives f.zip?v=2.
        String fileName = url.getFile();
        return fileName.substring(fileName.lastIndexOf('/') + 1);
    }

    /**
     * Stahne soubor existujici na dane adrese rychle. Realizuje stahovani
     * pomoci HTTP servru, ktery podporuje RANGE parametr.
     */
    private void stahniRychle() {
        RandomAccessFile soubor = null;
        InputStream stream = null;
        try {

            HttpURLConnection connection = (HttpURLConnection) URL.openConnection();
            // Asks only for the bytes from stazeno on, so a resumed download continues where it
            // stopped.
            connection.setRequestProperty("Range",
                    "bytes=" + stazeno + "-");
            connection.connect();

            if (connection.getResponseCode() / 100 != 2) {
                chyba();
            }
            int contentLength = connection.getContentLength();
            if (contentLength < 1) {
                chyba();
            }
            // velikost is set only while it is still -1, because on a resume the content length
            // covers just the remainder.
            if (velikost == -1) {
                velikost = contentLength;
                stavZmenen();
            } 
            // A server that ignores Range answers 200 with the whole file, which then goes in from
            // the start.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                stazeno = 0;
            }
            soubor = new RandomAccessFile(vratCestuSNazvem(), "rw");
            // Seeking to stazeno puts resumed bytes at their own offset in the file.
            soubor.seek(stazeno);
            stream = connection.getInputStream();
            // An overwritten file that was longer would keep its old tail.
            soubor.setLength(velikost);
            while (stav == Stav.STAHUJE_SE && stazeno < velikost) {
                byte buffer[];
                // The buffer never exceeds the bytes remaining, so no read goes past velikost.
                // With 300 bytes left, the buffer is 300 bytes.
                if (velikost - stazeno > MAX_BUFFER_SIZE) {
                    buffer = new byte[MAX_BUFFER_SIZE];
                } else {
                    buffer = new byte[(int) (velikost - stazeno)];
                }
                int read = stream.read(buffer);
                if (read == -1) {
                    break;
                }
                soubor.write(buffer, 0, read);
                stazeno += read;
                stavZmenen();
            }

            // Any other state set during the request, such as a pause, a cancel or CHYBA, is kept.
            if (stav == Stav.STAHUJE_SE) {
                this.stav = Stav.HOTOVO;
                stavZmenen();
            }
        } catch (IOException e) {
            chyba();
        } finally {
            if (soubor != null) {
                try {
                    soubor.close();
                } catch (IOException e) {
                }
            }
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                }
            }
        }


    }

    /**
     * Pouziva stahovani primo ze servru kdekoliv, kde je to mozne.
     */
    private void stahniJinak() throws FileNotFoundException, IOException {
        // FileOutputStream truncates the target on open, and transferFrom writes from position 0.
        // No progress is reported and stav is not checked during the copy.
        try (ReadableByteChannel rbc = Channels.newChannel(URL.openStream());
                FileOutputStream fos = new FileOutputStream(vratCestuSNazvem())) {
            fos.getChannel().transferFrom(rbc, 0, Long.MAX_VALUE);
        }
        this.stav = Stav.HOTOVO;
        stavZmenen();

    }

    /**
     * Posle na URL pozadavek HEAD a zjisti, zda server hlasi delku obsahu
     * vetsi nez 1.
     *
     * @return true, pokud URL odpovida a hlasi delku obsahu vetsi nez 1, jinak
     * false
     */
    public boolean existujeURL() {
        try {
            HttpURLConnection connection = (HttpURLConnection) URL.openConnection();
            connection.setRequestMethod("HEAD");
            connection.connect();

            int size = connection.getContentLength();
            connection.disconnect();
            // A length of -1 means unknown, so an unknown size also counts as missing here.
            if (size <= 1) {
                return false;
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Zjisti, zda server pri pozadavku s parametrem Range vraci velikost
     * souboru.
     *
     * @return true, pokud je velikost souboru zjistitelna, jinak false
     */
    public boolean vraciVelikost() {
        try {
            HttpURLConnection connection = (HttpURLConnection) URL.openConnection();
            connection.setRequestProperty("Range",
                    "bytes=" + stazeno + "-");
            connection.connect();
            int contentLength = connection.getContentLength();
            connection.disconnect();
            // Any length of zero or more counts, and an I/O error is logged and gives false.
            if (contentLength < 0) {
                return false;
            }

            return true;
        } catch (IOException ex) {
            Logger.getLogger(Stahovani.class.getName()).log(Level.SEVERE, null, ex);
        }
        return false;
    }

    private boolean upravDleAkce() {
        if (new File(vratCestuSNazvem()).exists()) {
            // PREPIS falls out of the switch and returns true, so the existing file is written
            // over.
            switch (akce) {
                case PRESKOC:
                    zrus();
                    return false;
                case PREJMENUJ:
                    // PREJMENUJ recurses until a free name turns up. With f.zip and f_1.zip
                    // present, the first pass adds no suffix, the next sets _1, then _2, and the
                    // search ends at f_2.zip.
                    if (pocet > 0) {
                        odlisitko = "_" + pocet;
                    }
                    pocet++;
                    upravDleAkce();
                    break;
            }
        }
        return true;
    }

    private boolean zkontrolujAVytvorAdresar() {
        return false;

    }

    public String vratCestuSNazvem() {
        int i = nazevSouboru.lastIndexOf(".");

        // The suffix goes before the extension only when the last dot is within the last five
        // characters. So f.zip becomes f_1.zip, but data.backup becomes data.backup_1.
        if (i != -1 && (i + 5) >= nazevSouboru.length()) {
            return cesta + nazevSouboru.substring(0, i) + odlisitko + nazevSouboru.substring(i);
        } else {
            return cesta + nazevSouboru + odlisitko;
        }
    }

    @Override
    public void run() {
        // Returns before any request when the target exists and the action is PRESKOC. A resumed
        // download keeps its file, whatever the action.
        if (stazeno == 0 && !upravDleAkce()) {
            return;
        }
        try {
            // Exceptions from the direct copy are logged and set CHYBA. stahniRychle handles its
            // own exceptions.
            switch (zpusobStahovani) {
                case MULTIVLAKNO_S_POSTUPEM_OVLADATELNE:
                    stahniRychle();
                    break;
                case PRIMO_BEZ_POSTUPU_NEOVLADATELNE:
                    stahniJinak();
                    break;
            }
        } catch (IOException ex) {
            Logger.getLogger(Stahovani.class.getName()).log(Level.SEVERE, null, ex);
            chyba();
        }

    }

    private void stavZmenen() {
        // Observable ignores notifyObservers unless setChanged is called first. Observers run on
        // the calling thread, which for progress updates is the download thread.
        setChanged();
        notifyObservers();
    }
}

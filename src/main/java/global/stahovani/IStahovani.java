package global.stahovani;

import java.net.URL;

/**
 * A single download task. Extending Runnable lets an implementation pass itself to a Thread.
 * Observers and state changes depend on the implementation.
 */
public interface IStahovani extends Runnable {

    /**
     * Pozastavi stahovani, pokud je to mozne. Pokud to nelze, ignoruje.
     */
    public void pozastav();

    /**
     * Obnovi stahovani, pokud je to mozne. Pokud to nelze, ignoruje.
     */
    public void obnov();

    /**
     * Zrusi stahovani.
     */
    public void zrus();

    /**
     * Spusti stahovani.
     */
    public void start();

    /**
     * Vrati velikost jiz stazene casti polozky.
     *
     * @return velikost stazeneho
     */
    public long getStazeno();

    /**
     * Vrati URL objektu, ktery je stahovan.
     *
     * @return url stahovaneho objektu
     */
    public URL getUrl();

    /**
     * Vrati velikost stahovaneho objektu. Pokud je to nemozne, vrati -1.
     *
     * @return velikost stahovaneho souboru. Pokud je to nemozne, vrati -1.
     */
    public long getVelikost();

    /**
     * Vrati aktualni postup stahovani ve %.
     *
     * @return postup stahovani
     */
    public float getPostup();

    /**
     * Vrati stav stahovaneho souboru.
     *
     * @return stav stahovaneho souboru
     */
    public Stav getStav();

    /**
     * Vrati cestu, kam je stahovane ulozeno.
     *
     * @return cestu k souboru, kam je stahovano
     */
    public String getCesta();

    /**
     * Nastavi cestu k souboru, kam stahovat. Cesta (nazev souboru) nemusi
     * existovat. Pokud je, bude dle nastavene akce udelana akce.
     *
     * @param cesta cesta k asi neexistujicimu souboru
     */
    public void setCesta(String cesta);

    /**
     * Vrati nazev souboru stahovaneho.
     *
     * @return nazev stahovaneho souboru
     */
    public String getNazevSouboru();

    /**
     * Nastavi, jak by mel byt nazvan soubor pri ukladani na klientovi.
     *
     * @param nazevSouboru nazev souboru po stazeni
     */
    public void setNazevSouboru(String nazevSouboru);

    /**
     * Vrati enum indikujici metodu stahovani.
     *
     * @return enum indikujici metodu stahovani
     */
    public Zpusob getZpusobStahovani();

    /**
     * Chooses between a controllable ranged transfer with progress and a plain one-shot copy. Set
     * it before start, because the transfer reads it when it begins.
     */
    public void setZpusobStahovani(Zpusob zpusobStahovani);

    /**
     * Vrati enum indikujici akci, kterou udělat, když stahuju soubor s nazvem,
     * ktery uz na spravce stahovani existuje.
     *
     * @return enum t.j. akce
     */
    public Akce getAkce();

    /**
     * Decides what happens when the target file already exists: overwrite, skip, or rename with a
     * numeric suffix.
     */
    public void setAkce(Akce akce);
}

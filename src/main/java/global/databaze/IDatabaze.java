package global.databaze;

import java.util.List;

/**
 * Generic storage contract, where each implementation fixes E, for example DatabazeSerialy for
 * Serial. The serial wording in the method docs applies to any E. vratDlepodminky takes its
 * conditions as a single string.
 */
public interface IDatabaze<E> {

    /**
     * Ulozi zadany serial do databaze. Pokud se uz v DB serial s touto IDckem
     * nachazi, bude prepsan.
     *
     * @param instance instance objektu, ktera bude ulozena
     */
    public void uloz(E instance);

    /**
     * Vrati serial s danym ID. Je-li nenalezen, vraci null.
     *
     * @param id id hledaneho serialu
     * @return hledany serial, pokud existuje, jinak null
     */
    public E vratJeden(int id);

    /**
     * Vrati vsechny serialy z databaze.
     *
     * @return nelze vratit instanci Query, vraci tedy za sebe list vsechn
     * serialu)
     */
    public List<E> vratVsechny();

    /**
     * Vrati vsechny serialy z databaze vyhovujici podmince
     *
     * @return list objektu
     */
    public List<E> vratDlepodminky(String listPodminek);

    /**
     * Vrati pocet prvku v databazi.
     *
     * @return pocet prvku v DB
     */
    public long vratPocet();

    /**
     * Smaze danou instanci z databaze.
     *
     * @param instance instance objektu, ktera bude smazana
     */
    public void smaz(E instance);

    /**
     * Aktualizuje informace o serialech.
     */
    public void aktualizuj();

    /**
     * Spusti aktualizaci serialu z jednotlivych webu automaticky.
     */
    public void startAktualizace();

    /**
     * Zpusti databazi.
     */
    public void start();

    /**
     * Ukonci databazi
     */
    public void konec();
}

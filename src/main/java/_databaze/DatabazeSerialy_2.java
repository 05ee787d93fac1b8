/*
 * Offers the same Serial queries as DatabazeSerialy, backed by Databaze_2 instead of Databaze.
 * start must be called first. Caller text is joined directly into JPQL after SELECT or WHERE, and
 * aktualizuj commits whatever the open transaction holds.
 */
package _databaze;

import java.util.List;

import javax.persistence.TypedQuery;

import serialy.Serial;

@SuppressWarnings("unused")
public class DatabazeSerialy_2 extends Databaze_2 {


    // Constructors --------------------------------------------
    
    public DatabazeSerialy_2() {
        super("Serialy");

    }

    // Methods (public) ----------------------------------------
    public List<Serial> nactiVsechny() {
         TypedQuery<Serial> query =
                 em.createQuery("SELECT s "
                         + " FROM Serial s", Serial.class);
         return query.getResultList();
    }
    
    /**
     * Fills a Serial array as long as the result list, keeping query order.
     */
    public Serial[] vratVsechny() {
        Object[] vstup = nactiVsechny().toArray();
        Serial[] seznam = new Serial[vstup.length];
        int i = 0;
        for ( Object v : vstup ){
            if ( vstup[i] instanceof Serial){
                    seznam[i] = (Serial) v;
                    i++;
            }
        } 
        return seznam;
    }
    
    public Serial vratJedenSerial( int id ) {
            return em.find(Serial.class, id);
    }
    
    /**
     * Ends the current transaction; startUpdate must begin another before the next write.
     */
    public void aktualizuj() {
        em.getTransaction().commit();
    }
    
    private List<Serial> nactiDlePodminky(String podminka){
        TypedQuery<Serial> query =
                em.createQuery("SELECT s "
                        + " FROM Serial s WHERE " + podminka, Serial.class);
        return query.getResultList();
    }
    
    /**
     * Uses the same copy loop as vratVsechny over the filtered rows; an empty match returns an
     * empty array.
     */
    public Serial[] vratDlepodminky(String podminka) {
        Object[] vstup = nactiDlePodminky(podminka).toArray();
        Serial[] seznam = new Serial[vstup.length];
        int i = 0;
        for ( Object v : vstup ){
            if ( vstup[i] instanceof Serial){
                    seznam[i] = (Serial) v;
                    i++;
            }
        } 
        return seznam;
    }
    
    public int vratPocetSerialu() {
        // COUNT gives a Long that is cut to int.
        return em.createQuery("SELECT COUNT(s) FROM Serial s", Long.class).getSingleResult().intValue();
    }
    
    /**
     * Vypocte zadanou funkci (podle parametru) pro zadanou vec (podle parametru)
     * @param fce - jaka funkce se počítá - "COUNT(s)" apod.
     * @param naCem - pro co se funkce počítá - "s.titulky = :a"
     * @return
     */
    public double vratVysledekFce(String fce, String naCem) {
        // For example, fce "AVG(s.id)" with naCem "s.id < 10" averages the ids below 10.
        Number vysledek = (Number) em.createQuery("SELECT " + fce + " FROM Serial s WHERE " + naCem).getSingleResult();
        // A null aggregate result, as with SUM over no rows, is returned as 0.
        return vysledek == null ? 0 : vysledek.doubleValue();
    }
}

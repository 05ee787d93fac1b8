/*
 * A JPA entity holding one record, with a get/set pair for each field and a constructor for the
 * name, type, state and address. There is no setter for id, so only the persistence provider
 * writes it. Fields left unset stay null, or 0 for the numbers. The no-argument constructor is
 * there for the provider to use when it loads records.
 */
package serialy;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Jeden záznam evidence: seriál, anime nebo film.
 */
@Entity
public class Serial {

    /**
     * Until the record is persisted this int is 0; DatabazeTest expects it to be non-zero right
     * after Databaze.uloz.
     */
    @Id
    @GeneratedValue
    private int id;
    private String nazev;
    private String nazevAnglicky;
    private String nazevOriginalni;
    private Typ typ;
    private Stav stav;
    private String adresa;
    private String titulky;
    /**
     * TIMESTAMP stores the time of day as well as the date, so a date taken from the form keeps
     * its hours and minutes.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dne;
    private int serie;
    private int dil;

    public Serial() {
    }

    /**
     * Sets only these four fields; the other names, titulky and dne stay null, and serie and dil
     * stay 0 until their setters run.
     */
    public Serial(String nazev, Typ typ, Stav stav, String adresa) {
        this.nazev = nazev;
        this.typ = typ;
        this.stav = stav;
        this.adresa = adresa;
    }

    public int getId() {
        return id;
    }

    public String getNazev() {
        return nazev;
    }

    public void setNazev(String nazev) {
        this.nazev = nazev;
    }

    public String getNazevAnglicky() {
        return nazevAnglicky;
    }

    public void setNazevAnglicky(String nazevAnglicky) {
        this.nazevAnglicky = nazevAnglicky;
    }

    public String getNazevOriginalni() {
        return nazevOriginalni;
    }

    public void setNazevOriginalni(String nazevOriginalni) {
        this.nazevOriginalni = nazevOriginalni;
    }

    public Typ getTyp() {
        return typ;
    }

    public void setTyp(Typ typ) {
        this.typ = typ;
    }

    public Stav getStav() {
        return stav;
    }

    public void setStav(Stav stav) {
        this.stav = stav;
    }

    public String getAdresa() {
        return adresa;
    }

    public void setAdresa(String adresa) {
        this.adresa = adresa;
    }

    public String getTitulky() {
        return titulky;
    }

    public void setTitulky(String titulky) {
        this.titulky = titulky;
    }

    public Date getDne() {
        return dne;
    }

    public void setDne(Date dne) {
        this.dne = dne;
    }

    public int getSerie() {
        return serie;
    }

    public void setSerie(int serie) {
        this.serie = serie;
    }

    public int getDil() {
        return dil;
    }

    public void setDil(int dil) {
        this.dil = dil;
    }

    /**
     * Leaves out nazevAnglicky and nazevOriginalni; null fields print as "null".
     */
    @Override
    public String toString() {
        return "Serial{" + "id=" + id + ", nazev=" + nazev + ", typ=" + typ + ", stav=" + stav + ", adresa=" + adresa
                + ", titulky=" + titulky + ", dne=" + dne + ", serie=" + serie + ", dil=" + dil + '}';
    }
}

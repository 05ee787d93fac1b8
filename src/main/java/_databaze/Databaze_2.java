/*
 * Manages one EntityManagerFactory and EntityManager for the path joined from
 * Nastaveni.cestaKDatum, the given name and ".odb". start opens them and begins a transaction,
 * uloz persists and commits, startUpdate begins a new transaction if none is active, and konec
 * closes both.
 */
package _databaze;

import global.Nastaveni;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

public class Databaze_2 {
    
    protected EntityManagerFactory emf;
    protected EntityManager em;
    protected String databaze;
    
    public Databaze_2( String ktera ) {
        databaze = Nastaveni.cestaKDatum + ktera + ".odb";
    }
    
    public void start() {
        emf = Persistence.createEntityManagerFactory( databaze );
        em = emf.createEntityManager();
        em.getTransaction().begin();
    }
    
    public void startUpdate() {
        if ( !em.getTransaction().isActive() )
            em.getTransaction().begin();
    }
    
    public void konec() {
        em.close();
        emf.close();
    }
    
    public void uloz( Object objekt ) {
        System.out.println( objekt );
        em.persist( objekt );
        // After this commit no transaction is active until startUpdate.
        em.getTransaction().commit();
    }
    
}

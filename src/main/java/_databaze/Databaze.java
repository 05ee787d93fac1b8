/*
 * Holds one JPA EntityManagerFactory and EntityManager for the file path built in the constructor.
 * start must run before any other call and begins a transaction; uloz commits it, so startUpdate
 * reopens it before the next write, and konec closes both.
 */
package _databaze;

import global.Nastaveni;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

public class Databaze {
    
    protected EntityManagerFactory emf;
    protected EntityManager em;
    protected String databaze;
    
    public Databaze( String ktera ) {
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
        // The commit ends the transaction, so a second uloz needs startUpdate first.
        em.getTransaction().commit();
    }
    
    
}

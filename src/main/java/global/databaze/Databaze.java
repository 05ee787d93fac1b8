package global.databaze;

import global.Nastaveni;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

/**
 * Storage of one entity class E in the unit cestaKDatum + ktera + ".odb". start() must run
 * first; it also opens the first transaction. Queries use the alias s.
 */
public class Databaze<E> implements IDatabaze<E> {

    protected EntityManagerFactory emf;
    protected EntityManager em;
    protected String databaze;
    private final Class<E> trida;

    public Databaze( String ktera, Class<E> trida ) {
        databaze = Nastaveni.cestaKDatum + ktera + ".odb";
        this.trida = trida;
    }

    @Override
    public void start() {
        emf = Persistence.createEntityManagerFactory( databaze );
        em = emf.createEntityManager();
        em.getTransaction().begin();
    }

    @Override
    public void startAktualizace() {
        if ( !em.getTransaction().isActive() )
            em.getTransaction().begin();
    }

    /**
     * Commits the changes made to loaded records, opening a transaction first where none is
     * active.
     */
    @Override
    public void aktualizuj() {
        startAktualizace();
        em.getTransaction().commit();
    }

    /**
     * A new record is persisted, which sets its generated id at once; one already stored is
     * overwritten.
     */
    @Override
    public void uloz( E instance ) {
        startAktualizace();
        Object id = emf.getPersistenceUnitUtil().getIdentifier( instance );
        if ( !em.contains( instance ) && id != null && em.find( trida, id ) != null )
            em.merge( instance );
        else
            em.persist( instance );
        em.getTransaction().commit();
    }

    @Override
    public void smaz( E instance ) {
        startAktualizace();
        em.remove( em.contains( instance ) ? instance : em.merge( instance ) );
        em.getTransaction().commit();
    }

    @Override
    public E vratJeden( int id ) {
        return em.find( trida, id );
    }

    @Override
    public List<E> vratVsechny() {
        return new ArrayList<E>( em.createQuery( "SELECT s FROM " + trida.getSimpleName() + " s", trida ).getResultList() );
    }

    /**
     * podminka goes in verbatim after WHERE, a JPQL condition on alias s, e.g. "s.id = 5".
     */
    @Override
    public List<E> vratDlepodminky( String podminka ) {
        return new ArrayList<E>( em.createQuery( "SELECT s FROM " + trida.getSimpleName() + " s WHERE " + podminka, trida ).getResultList() );
    }

    @Override
    public long vratPocet() {
        return em.createQuery( "SELECT COUNT(s) FROM " + trida.getSimpleName() + " s", Long.class ).getSingleResult();
    }

    /**
     * A transaction still open (start opens one) is rolled back, so its connection is freed.
     */
    @Override
    public void konec() {
        if ( em.getTransaction().isActive() )
            em.getTransaction().rollback();
        em.close();
        emf.close();
    }
}

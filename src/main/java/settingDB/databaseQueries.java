/*
 * Reads and writes three entity kinds, books, magazines and schoolbooks, through Hibernate:
 * whole-table HQL reads, substring searches by name, and save, update and delete. Reads run inside
 * the currently open transaction and never commit it. Each write commits and reopens, so two write
 * calls never share a transaction. The factory comes from settingDB_2 and is closed together with
 * the session by sesionClose.
 */
package settingDB;

import java.util.List;

import model.BooksEntity;
import model.MagazineEntity;
import model.PrintPublications;
import model.SchoolbookEntity;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.query.Query;

/**
 * Holds one session for its whole life, and every query and write here runs through it. Each add,
 * edit and delete commits the open transaction and begins the next; a failed one is printed, rolled
 * back and thrown on. Call sesionClose when finished.
 */
public class databaseQueries {
    private SessionFactory factory;
    private Session session;
    /**
     * Transaction the next delete commits; replaced after every commit and every rollback so later
     * calls find one open.
     */
    private Transaction tx;

    public databaseQueries() {
        factory = settingDB_2.getSessionFactory();
        session = factory.openSession();
        // The first transaction begins here; each write commits it and begins the next. Deletes
        // commit this tx, while adds and edits commit the session's current transaction.
        tx = session.beginTransaction();
    }

    /**
     * Get All Entitys
     *
     * @return PrintPublications
     */
    public PrintPublications getAllEntity() {
        // Runs three separate HQL queries, one per entity type, and packs the lists into one
        // holder; an empty table yields an empty list, not null.
        PrintPublications getAll = new PrintPublications();
        // The simple class name serves as the HQL entity name, so BooksEntity yields the query
        // FROM BooksEntity; this relies on the entity name matching the class name.
        String sql="FROM " + BooksEntity.class.getSimpleName();
        // createQuery gets no result type, so the raw list is assigned to a typed list unchecked;
        // the entity named in the query decides the element type.
        List<BooksEntity> lb= session.createQuery(sql).getResultList();
        getAll.setBooks(lb);

        sql="FROM " + MagazineEntity.class.getSimpleName();
        List<MagazineEntity> lm= session.createQuery(sql).getResultList();
        getAll.setMagazins(lm);

        sql="FROM " + SchoolbookEntity.class.getSimpleName();
        List<SchoolbookEntity> schl= session.createQuery(sql).getResultList();
        getAll.setSchoolbooks(schl);

        return getAll;
    }

    /**
     * Get All Books
     *
     * @return List<BooksEntity>
     */
    public List<BooksEntity> getAllBooks() {
        // Same query as the books step of getAllEntity, returned without the holder; the other two
        // getAll methods follow this shape.
        String sql="FROM " + BooksEntity.class.getSimpleName();
       return session.createQuery(sql).getResultList();

    }

    /**
     * Get All Magazine
     *
     * @return List<MagazineEntity>
     */
    public List<MagazineEntity> getAllMagazine() {
        String sql="FROM " + MagazineEntity.class.getSimpleName();
        return session.createQuery(sql).getResultList();
    }

    /**
     * Get All SchoolBook
     *
     * @return List<SchoolBookEntity>
     */
    public List<SchoolbookEntity> getAllSchoolbook() {
        String sql="FROM " + SchoolbookEntity.class.getSimpleName();
        return session.createQuery(sql).getResultList();

    }

    /**
     * Add BookEntity
     *
     *
     */
    public void addBookEntity(BooksEntity booksEntity) {
        try {
            // The insert is flushed at the latest by the commit below, so the row exists only once
            // that commit succeeds.
            session.save(booksEntity);
            session.getTransaction().commit();
            // Without a fresh transaction here, the next write would find no active one to commit
            // and fail.
            tx = session.beginTransaction();
        } catch (Exception ex) {
            System.out.println("Exception: " + ex.getMessage());
            rollBack();
            // Rethrown unchanged so the caller sees the failure; since only unchecked exceptions
            // can reach this catch, Java's precise rethrow needs no throws clause.
            throw ex;
        }
    }

    /**
     * Add MagazinEntity
     *
     *
     */
    public void addMagazinEntity(MagazineEntity magazineEntity) {
        try {
            session.save(magazineEntity);
            session.getTransaction().commit();
            tx = session.beginTransaction();
        } catch (Exception ex) {
            System.out.println("Exception: " + ex.getMessage());
            rollBack();
            throw ex;
        }
    }

    /**
     * Add addSchoolBookEntity
     *
     *
     */
    public void addSchoolBookEntity(SchoolbookEntity schoolbookEntity) {
        try {
            session.save(schoolbookEntity);
            session.getTransaction().commit();
            tx = session.beginTransaction();
        } catch (Exception ex) {
            System.out.println("Exception: " + ex.getMessage());
            rollBack();
            throw ex;
        }
    }

    /**
     * Edit Books
     *
     *
     */
    public void editBookEntity(BooksEntity booksEntity) {
        try {
            // update reattaches a detached entity so its state is written at commit; it expects an
            // entity that already carries an identifier.
            session.update(booksEntity);
            session.getTransaction().commit();
            tx = session.beginTransaction();
        } catch (Exception ex) {
            System.out.println("Exception: " + ex.getMessage());
            rollBack();
            throw ex;
        }
    }

    /**
     * Edit MagazinEntity
     *
     *
     */
    public void editMagazinEntity(MagazineEntity magazineEntity) {
        try {
            session.update(magazineEntity);
            session.getTransaction().commit();
            tx = session.beginTransaction();
        } catch (Exception ex) {
            System.out.println("Exception: " + ex.getMessage());
            rollBack();
            throw ex;
        }
    }

    /**
     * Edit SchollBookEntity
     *
     *
     */
    public void editSchoolBookEntity(SchoolbookEntity schoolbookEntity) {
        try {
            session.update(schoolbookEntity);
            session.getTransaction().commit();
            tx = session.beginTransaction();
        } catch (Exception ex) {
            System.out.println("Exception: " + ex.getMessage());
            rollBack();
            throw ex;
        }
    }

    /**
     * Deletede Books
     *
     *
     */
    public void deletedBookEntity(BooksEntity booksEntity) {
        try {
            // The entity is only marked for removal here; the row is deleted when the commit below
            // flushes it.
            session.delete(booksEntity);
            // Commits the open transaction, begun in the constructor or by the last write.
            tx.commit();
            tx = session.beginTransaction();
        } catch (Exception ex) {
            System.out.println("Exception: " + ex.getMessage());
            rollBack();
            throw ex;
        }
    }

    /**
     * Deletede MagazinEntity
     *
     *
     */
    public void deletedMagazinEntity(MagazineEntity magazineEntity) {
        try {
            session.delete(magazineEntity);
            tx.commit();
            tx = session.beginTransaction();
        } catch (Exception ex) {
            System.out.println("Exception: " + ex.getMessage());
            rollBack();
            throw ex;
        }
    }

    /**
     * Deletede SchollBookEntity
     *
     *
     */
    public void deletedSchoolBookEntity(SchoolbookEntity schoolbookEntity) {
        try {
            session.delete(schoolbookEntity);
            tx.commit();
            tx = session.beginTransaction();
        } catch (Exception ex) {
            System.out.println("Exception: " + ex.getMessage());
            rollBack();
            throw ex;
        }
    }

    /**
     * Rolls back the failed write, which also detaches what the session held, and begins the next
     * transaction.
     */
    private void rollBack() {
        tx.rollback();
        tx = session.beginTransaction();
    }

    /**
     * find BooksEntity
     *
     *
     */
    public List<BooksEntity> findBookEntity(String nameBook) {
        List<BooksEntity> find = null;
        // The name is bound as a parameter rather than pasted into the HQL. Wrapping it in % gives
        // a contains match, so "war" becomes %war% and matches "Peace and War" subject to the
        // database's case rules. A null name turns into the text %null%, and any % or _ typed by
        // the caller also acts as a wildcard.
        Query<BooksEntity> query = session.createQuery("from BooksEntity where nameBook LIKE :name");
        query.setParameter("name", '%' + nameBook + '%');
        find = query.getResultList();
        return find;
    }

    /**
     * find MagazineEntity
     *
     *
     */
    public List<MagazineEntity> findMagazinEntity(String nameMagazine) {
        List<MagazineEntity> find = null;
        Query<MagazineEntity> query = session.createQuery("from MagazineEntity where nameMagazine LIKE :name");
        query.setParameter("name", '%' + nameMagazine + '%');
        find = query.getResultList();
        return find;
    }

    /**
     * find SchoolBookEntity
     *
     *
     */
    public List<SchoolbookEntity> findSchoolBookEntity(String nameSchoolBook) {
        List<SchoolbookEntity> find = null;
        // nameSchoolbook is the entity property name used by HQL, not necessarily the column name.
        Query<SchoolbookEntity> query = session.createQuery("from SchoolbookEntity where nameSchoolbook LIKE :name");
        query.setParameter("name", '%' + nameSchoolBook + '%');
        find = query.getResultList();
        return find;
    }

    public void sesionClose(){
        if(session!=null){
            // The transaction opened after the last write is closed without a commit; every write
            // method has already committed its own work.
            session.close();
            factory.close();
        }

    }

}

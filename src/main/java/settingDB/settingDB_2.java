/*
 * Keeps one Hibernate SessionFactory in a static field shared by all callers.
 */
package settingDB;

import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;

/**
 * Builds the session factory from hibernate.cfg.xml; databaseQueries takes it from here.
 */
public class settingDB_2 {
    private static SessionFactory sessionFactory;

    public settingDB_2() {
        // Every construction replaces the shared factory; before the first one, getSessionFactory
        // returns null.
        sessionFactory = new Configuration().configure().buildSessionFactory();
    }

    public static SessionFactory getSessionFactory() {
        return sessionFactory;
    }
}

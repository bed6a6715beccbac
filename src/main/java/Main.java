/*
 * Loads every book, magazine and schoolbook through one databaseQueries, prints each to standard
 * output, then closes its session and factory.
 */
import model.BooksEntity;
import model.MagazineEntity;
import model.PrintPublications;
import model.SchoolbookEntity;

import settingDB.databaseQueries;
import settingDB.settingDB_2;

public class Main {

    public static void main(String[] args) {
       new settingDB_2();
        databaseQueries databaseQueries1=new databaseQueries();

       PrintPublications pp= databaseQueries1.getAllEntity();
        for(BooksEntity b: pp.getBooks()){
            System.out.println(b);
        }
        for(MagazineEntity m: pp.getMagazins()){
            System.out.println(m);
        }
        for(SchoolbookEntity s: pp.getSchoolbooks()){
            System.out.println(s);
        }
        // Must come last, since it closes the factory the queries above depend on.
        databaseQueries1.sesionClose();
    }
}

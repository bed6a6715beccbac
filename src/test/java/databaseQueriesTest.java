/*
 * Integration tests that write rows tagged with a per-test name through databaseQueries, close it,
 * then open a fresh one to confirm the change really reached the database. Because sesionClose
 * shuts the shared factory, every new databaseQueries is preceded by a new settingDB_2 via
 * fresh(). The checks cover listing, substring search, edits, deletes, Main's printed output,
 * closing, and rollback after a failed write.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import javax.persistence.PersistenceException;

import model.BooksEntity;
import model.MagazineEntity;
import model.SchoolbookEntity;
import org.junit.Test;
import settingDB.databaseQueries;
import settingDB.settingDB_2;

/** Runs against the PostgreSQL that db.sh starts; names are unique per run. */
public class databaseQueriesTest {
    /**
     * JUnit 4 creates a new instance per test, so each test gets its own nanoTime tag, and its
     * rows cannot be confused with rows left by earlier tests or runs.
     */
    private final String run = "t" + System.nanoTime();

    private static databaseQueries fresh() {
        // Must come before new databaseQueries so that it sees an open factory rather than one a
        // previous sesionClose shut.
        new settingDB_2();
        return new databaseQueries();
    }

    private static BooksEntity book(String name) {
        BooksEntity b = new BooksEntity();
        b.setNameBook(name);
        return b;
    }

    private static MagazineEntity magazine(String name) {
        MagazineEntity m = new MagazineEntity();
        m.setNameMagazine(name);
        return m;
    }

    private static SchoolbookEntity schoolbook(String name) {
        SchoolbookEntity s = new SchoolbookEntity();
        s.setNameSchoolbook(name);
        return s;
    }

    /**
     * Gives all three kinds the same name through one queries object, then closes it so that later
     * reads start on a new factory.
     */
    private void addAll(String name) {
        databaseQueries q = fresh();
        q.addBookEntity(book(name));
        q.addMagazinEntity(magazine(name));
        q.addSchoolBookEntity(schoolbook(name));
        q.sesionClose();
    }

    @Test
    public void mainPrintsEveryKind() {
        addAll(run);
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Captures Main's printing; the finally block restores System.out even if main throws, so
        // later output stays visible.
        System.setOut(new PrintStream(printed));
        try {
            Main.main(new String[0]);
        } finally {
            System.setOut(out);
            // No databaseQueries in this test calls sesionClose, so the shared factory is closed
            // here instead.
            settingDB_2.getSessionFactory().close();
        }
        String text = printed.toString();
        assertTrue(text.contains("nameBook='" + run + "'"));
        assertTrue(text.contains("nameMagazine='" + run + "'"));
        assertTrue(text.contains("nameSchoolbook='" + run + "'"));
    }

    @Test
    public void listsEachKind() {
        addAll(run);
        databaseQueries q = fresh();
        // anyMatch rather than a size check, because list methods return every stored row,
        // including rows from other tests and runs.
        assertTrue(q.getAllBooks().stream().anyMatch(b -> run.equals(b.getNameBook())));
        assertTrue(q.getAllMagazine().stream().anyMatch(m -> run.equals(m.getNameMagazine())));
        assertTrue(q.getAllSchoolbook().stream().anyMatch(s -> run.equals(s.getNameSchoolbook())));
        q.sesionClose();
    }

    @Test
    public void addedRowsStand() {
        addAll(run);
        databaseQueries q = fresh();
        // get(0) relies on the run tag matching only this test's rows; an empty result would throw
        // IndexOutOfBoundsException instead of failing the assert.
        assertEquals(run, q.findBookEntity(run).get(0).getNameBook());
        assertEquals(run, q.findMagazinEntity(run).get(0).getNameMagazine());
        assertEquals(run, q.findSchoolBookEntity(run).get(0).getNameSchoolbook());
        q.sesionClose();
    }

    @Test
    public void editedNamesStand() {
        addAll(run);
        databaseQueries q = fresh();
        BooksEntity b = q.findBookEntity(run).get(0);
        b.setNameBook(run + "b");
        q.editBookEntity(b);
        MagazineEntity m = q.findMagazinEntity(run).get(0);
        m.setNameMagazine(run + "m");
        q.editMagazinEntity(m);
        SchoolbookEntity s = q.findSchoolBookEntity(run).get(0);
        s.setNameSchoolbook(run + "s");
        q.editSchoolBookEntity(s);
        q.sesionClose();
        // A new queries object means the search reads stored rows, not objects still held by the
        // old session.
        q = fresh();
        // With run "t123", only the edited book is named "t123b", so exactly one match shows the
        // rename was stored once.
        assertEquals(1, q.findBookEntity(run + "b").size());
        assertEquals(1, q.findMagazinEntity(run + "m").size());
        assertEquals(1, q.findSchoolBookEntity(run + "s").size());
        q.sesionClose();
    }

    @Test
    public void deletedRowsAreGone() {
        addAll(run);
        databaseQueries q = fresh();
        q.deletedBookEntity(q.findBookEntity(run).get(0));
        q.deletedMagazinEntity(q.findMagazinEntity(run).get(0));
        q.deletedSchoolBookEntity(q.findSchoolBookEntity(run).get(0));
        q.sesionClose();
        q = fresh();
        assertTrue(q.findBookEntity(run).isEmpty());
        assertTrue(q.findMagazinEntity(run).isEmpty());
        assertTrue(q.findSchoolBookEntity(run).isEmpty());
        q.sesionClose();
    }

    @Test
    public void findsByPartOfTheName() {
        addAll("Peace " + run + " war");
        databaseQueries q = fresh();
        // The stored name is "Peace t123 war", so a search for "t123 w" finds it only if find
        // matches any part of the name, not just the start.
        assertEquals(1, q.findBookEntity(run + " w").size());
        assertEquals(1, q.findMagazinEntity(run + " w").size());
        assertEquals(1, q.findSchoolBookEntity(run + " w").size());
        // A term that appears in no stored name must give an empty list, not an exception.
        assertTrue(q.findBookEntity(run + "none").isEmpty());
        assertTrue(q.findMagazinEntity(run + "none").isEmpty());
        assertTrue(q.findSchoolBookEntity(run + "none").isEmpty());
        q.sesionClose();
    }

    /**
     * After sesionClose the factory must report itself closed, and the next query must throw
     * IllegalStateException for the test to pass.
     */
    @Test(expected = IllegalStateException.class)
    public void sesionCloseClosesSessionAndFactory() {
        databaseQueries q = fresh();
        q.sesionClose();
        assertTrue(settingDB_2.getSessionFactory().isClosed());
        q.getAllBooks();
    }

    @Test
    public void everyWriteThroughOneQueriesStands() {
        databaseQueries q = fresh();
        BooksEntity first = book(run + "a");
        q.addBookEntity(first);
        q.addBookEntity(book(run + "b"));
        q.addMagazinEntity(magazine(run));
        first.setNameBook(run + "c");
        q.editBookEntity(first);
        // This find must see the add made earlier on the same object, before any close.
        q.deletedBookEntity(q.findBookEntity(run + "b").get(0));
        q.sesionClose();
        q = fresh();
        List<BooksEntity> books = q.findBookEntity(run);
        // A search for run matches both "…b" and "…c", so a size of 1 shows that the delete took
        // effect and the edit renamed "…a" instead of adding a row.
        assertEquals(1, books.size());
        assertEquals(run + "c", books.get(0).getNameBook());
        assertEquals(1, q.findMagazinEntity(run).size());
        q.sesionClose();
    }

    @Test
    public void failedWriteIsThrownAndRolledBack() {
        databaseQueries q = fresh();
        // 300 extra characters make the name too long, so the database is expected to reject the
        // write.
        String tooLong = run + "x".repeat(300);
        assertThrows(PersistenceException.class, () -> q.addBookEntity(book(tooLong)));
        BooksEntity b = book(run);
        // The add must still succeed after the failed one, which requires the failed transaction
        // to have been rolled back.
        q.addBookEntity(b);
        b.setNameBook(tooLong);
        assertThrows(PersistenceException.class, () -> q.editBookEntity(b));
        q.addMagazinEntity(magazine(run));
        q.sesionClose();
        databaseQueries after = fresh();
        // The book still has its short name, so the rejected edit left the stored row unchanged.
        assertEquals(run, after.findBookEntity(run).get(0).getNameBook());
        assertEquals(1, after.findMagazinEntity(run).size());
        after.sesionClose();
    }
}

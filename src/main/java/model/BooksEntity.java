/*
 * JPA entity for one book row: the database assigns the integer key on insert, and the book name
 * is the only other mapped column.
 */
package model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

@Entity
public class BooksEntity {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private int id;
    private String nameBook;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNameBook() {
        return nameBook;
    }

    public void setNameBook(String nameBook) {
        this.nameBook = nameBook;
    }

    @Override
    public String toString() {
        // databaseQueriesTest searches printed output for nameBook='…', so the tests rely on this
        // exact format.
        return "BooksEntity{id=" + id + ", nameBook='" + nameBook + "'}";
    }
}

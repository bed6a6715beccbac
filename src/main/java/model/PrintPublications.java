/*
 * Plain holder that groups lists of books, magazines and schoolbooks, with no persistence mapping
 * and no logic beyond getters and setters.
 */
package model;

import java.util.List;

public class PrintPublications {
    /**
     * Each list is null until its setter runs, and each getter returns the very list that was set,
     * so caller and holder share it.
     */
    private List<BooksEntity> books;
    private List<MagazineEntity> magazins;
    private List<SchoolbookEntity> schoolbooks;

    public List<BooksEntity> getBooks() {
        return books;
    }

    public void setBooks(List<BooksEntity> books) {
        this.books = books;
    }

    public List<MagazineEntity> getMagazins() {
        return magazins;
    }

    public void setMagazins(List<MagazineEntity> magazins) {
        this.magazins = magazins;
    }

    public List<SchoolbookEntity> getSchoolbooks() {
        return schoolbooks;
    }

    public void setSchoolbooks(List<SchoolbookEntity> schoolbooks) {
        this.schoolbooks = schoolbooks;
    }
}

/*
 * JPA entity for one magazine row, with an integer key the database generates and the magazine
 * name as its only other column.
 */
package model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

@Entity
public class MagazineEntity {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private int id;
    private String nameMagazine;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNameMagazine() {
        return nameMagazine;
    }

    public void setNameMagazine(String nameMagazine) {
        this.nameMagazine = nameMagazine;
    }

    @Override
    public String toString() {
        // The nameMagazine='…' form is what databaseQueriesTest looks for in Main's output.
        return "MagazineEntity{id=" + id + ", nameMagazine='" + nameMagazine + "'}";
    }
}

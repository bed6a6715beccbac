/*
 * JPA entity for one schoolbook row: an identity-generated integer key plus the schoolbook name.
 */
package model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

@Entity
public class SchoolbookEntity {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private int id;
    private String nameSchoolbook;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNameSchoolbook() {
        return nameSchoolbook;
    }

    public void setNameSchoolbook(String nameSchoolbook) {
        this.nameSchoolbook = nameSchoolbook;
    }

    @Override
    public String toString() {
        // The tests match the nameSchoolbook='…' part of this text.
        return "SchoolbookEntity{id=" + id + ", nameSchoolbook='" + nameSchoolbook + "'}";
    }
}

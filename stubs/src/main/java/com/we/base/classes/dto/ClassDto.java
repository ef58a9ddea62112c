// Stand-in for the class system's class record (com.we.base); the stubs.data key "classes" holds them.
package com.we.base.classes.dto;

import lombok.Data;

import java.io.Serializable;

@Data
public class ClassDto implements Serializable {

    private long id;

    private String name;

    /** The intake year, e.g. "2024". */
    private String grades;

    private long termId;

    /** A ClassTypeEnum key. */
    private int productType;

    /** The school of the class. */
    private long organizationId;
}

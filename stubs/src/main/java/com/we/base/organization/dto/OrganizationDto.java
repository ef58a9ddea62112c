// Stand-in for the organisation system's school record (com.we.base); read from the stubs.data key "schools".
package com.we.base.organization.dto;

import lombok.Data;

import java.io.Serializable;

@Data
public class OrganizationDto implements Serializable {

    private long id;

    private String name;

    /** The district code (6 digits). */
    private String areaCode;

    /** Data of the stand-in organisation service: the school type key. */
    private int schoolType;

    /** The number of schools of areaCode; set only by listAreaSchoolNumber. */
    private int schoolNumber;
}

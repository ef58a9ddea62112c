// Stand-in for the user system's school of a user (com.we.biz); read from the stubs.data key "schools".
package com.we.biz.user.dto;

import lombok.Data;

import java.io.Serializable;

@Data
public class SchoolInfoDto implements Serializable {

    private long id;

    private String name;

    /** The district code (6 digits). */
    private String areaCode;

    private String provinceCode;

    private String cityCode;
}

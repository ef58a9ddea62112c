// Stand-in for the platform system's teacher and student counts of a school (com.we.biz).
package com.we.biz.platform.dto;

import lombok.Data;

import java.io.Serializable;

@Data
public class PlatformAndClassParam implements Serializable {

    private Integer teacherNumber;

    private Integer studentNumber;
}

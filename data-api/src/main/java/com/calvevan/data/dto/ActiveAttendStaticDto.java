/*
 * Extends RecordStaticDto with one extra field, a school name.
 */
package com.calvevan.data.dto;

import lombok.Data;

import java.io.Serializable;

@Data
public class ActiveAttendStaticDto extends RecordStaticDto implements Serializable{
    private String schoolName;
}

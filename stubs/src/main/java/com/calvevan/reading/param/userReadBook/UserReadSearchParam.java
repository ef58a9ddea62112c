// Stand-in for the reading system's read-book search (com.calvevan.reading); unset fields (0, null) do not filter.
package com.calvevan.reading.param.userReadBook;

import lombok.Data;

import java.io.Serializable;

@Data
public class UserReadSearchParam implements Serializable {

    private long schoolId;

    private String districtCode;

    private String provinceCode;

    private String cityCode;
}

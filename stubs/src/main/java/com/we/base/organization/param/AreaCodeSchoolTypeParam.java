// Stand-in for the organisation system's "schools of an area and types" param (com.we.base).
package com.we.base.organization.param;

import lombok.AllArgsConstructor;
import lombok.Getter;

import java.io.Serializable;
import java.util.List;

@Getter
@AllArgsConstructor
public class AreaCodeSchoolTypeParam implements Serializable {

    private String areaCode;

    private List<Integer> schoolTypes;
}

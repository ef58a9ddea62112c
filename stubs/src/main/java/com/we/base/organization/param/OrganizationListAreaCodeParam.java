// Stand-in for the organisation system's "schools of an area" param (com.we.base).
package com.we.base.organization.param;

import lombok.AllArgsConstructor;
import lombok.Getter;

import java.io.Serializable;

@Getter
@AllArgsConstructor
public class OrganizationListAreaCodeParam implements Serializable {

    private String areaCode;
}

// Stand-in for the organisation system's school service (com.we.base); implemented by OrganizationBaseService.
package com.we.base.organization.service;

import com.we.base.organization.dto.OrganizationDto;
import com.we.base.organization.param.AreaCodeSchoolTypeParam;
import com.we.base.organization.param.OrganizationListAreaCodeParam;

import java.util.List;

public interface IOrganizationBaseService {

    List<OrganizationDto> listAreaSchoolNumber();

    List<OrganizationDto> listByAreaCode(OrganizationListAreaCodeParam param);

    OrganizationDto get(long organizationId);

    OrganizationDto findBySchool(long schoolId);

    List<OrganizationDto> listByAreaCodeAndSchoolType(AreaCodeSchoolTypeParam param);
}

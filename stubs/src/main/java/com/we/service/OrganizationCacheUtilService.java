// Stand-in for the platform's cached school lookup (com.we.service), over the stubs.data key "schools".
package com.we.service;

import com.we.base.organization.dto.OrganizationDto;
import com.we.base.organization.service.IOrganizationBaseService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OrganizationCacheUtilService {

    @Autowired
    private IOrganizationBaseService organizationBaseService;

    /** Null for an unknown school. */
    public OrganizationDto getOrganizationDto(long organizationId) {
        return organizationBaseService.get(organizationId);
    }
}

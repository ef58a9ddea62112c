// Stand-in for the organisation system's school service (com.we.base), over the stubs.data key "schools".
package com.we.base.organization.service;

import com.we.base.organization.dto.OrganizationDto;
import com.we.base.organization.param.AreaCodeSchoolTypeParam;
import com.we.base.organization.param.OrganizationListAreaCodeParam;
import com.we.stubdata.StubData;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

@Service
public class OrganizationBaseService implements IOrganizationBaseService {

    @Autowired
    private StubData stubData;

    /** One row per district code of the schools, with its number of schools. */
    @Override
    public List<OrganizationDto> listAreaSchoolNumber() {
        Map<String, Long> numbers = schools().stream()
                .collect(Collectors.groupingBy(OrganizationDto::getAreaCode, TreeMap::new, Collectors.counting()));
        return numbers.entrySet().stream().map(entry -> {
            OrganizationDto row = new OrganizationDto();
            row.setAreaCode(entry.getKey());
            row.setSchoolNumber(entry.getValue().intValue());
            return row;
        }).collect(Collectors.toList());
    }

    @Override
    public List<OrganizationDto> listByAreaCode(OrganizationListAreaCodeParam param) {
        return schools().stream().filter(school -> inArea(school, param.getAreaCode())).collect(Collectors.toList());
    }

    /** Null for an unknown school. */
    @Override
    public OrganizationDto get(long organizationId) {
        return schools().stream().filter(school -> school.getId() == organizationId).findFirst().orElse(null);
    }

    @Override
    public OrganizationDto findBySchool(long schoolId) {
        return get(schoolId);
    }

    @Override
    public List<OrganizationDto> listByAreaCodeAndSchoolType(AreaCodeSchoolTypeParam param) {
        return schools().stream().filter(school -> inArea(school, param.getAreaCode())
                && param.getSchoolTypes().contains(school.getSchoolType())).collect(Collectors.toList());
    }

    private List<OrganizationDto> schools() {
        return stubData.list("schools", OrganizationDto.class);
    }

    /** A province code (xx0000) holds the districts xx....; a city code (xxxx00) those of xxxx..; a district itself. */
    private boolean inArea(OrganizationDto school, String code) {
        if (code == null) {
            return false;
        }
        String prefix = code.endsWith("0000") ? code.substring(0, 2) : code.endsWith("00") ? code.substring(0, 4) : code;
        return school.getAreaCode().startsWith(prefix);
    }
}

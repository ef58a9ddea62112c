// Stand-in for the class system's class service (com.we.base), over the stubs.data key "classes".
package com.we.base.classes.service;

import com.we.base.classes.dto.ClassDto;
import com.we.base.classes.param.ClassOrganizationIdParam;
import com.we.stubdata.StubData;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import java.util.List;
import java.util.stream.Collectors;

@Service
public class ClassBaseService implements IClassBaseService {

    @Autowired
    private StubData stubData;

    /** Null for an unknown class. */
    @Override
    public ClassDto get(long classId) {
        return stubData.list("classes", ClassDto.class).stream()
                .filter(classDto -> classDto.getId() == classId).findFirst().orElse(null);
    }

    /** Every class of the school. */
    @Override
    public List<ClassDto> listByOrganizationId(ClassOrganizationIdParam param) {
        return stubData.list("classes", ClassDto.class).stream()
                .filter(classDto -> classDto.getOrganizationId() == param.getOrganizationId())
                .collect(Collectors.toList());
    }
}

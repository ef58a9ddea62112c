// Stand-in for the class system's class service (com.we.base); implemented by ClassBaseService.
package com.we.base.classes.service;

import com.we.base.classes.dto.ClassDto;
import com.we.base.classes.param.ClassOrganizationIdParam;

import java.util.List;

public interface IClassBaseService {

    ClassDto get(long classId);

    List<ClassDto> listByOrganizationId(ClassOrganizationIdParam param);
}

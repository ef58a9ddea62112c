// Stand-in for the platform's cached class lookup (com.we.service), over the stubs.data key "classes".
package com.we.service;

import com.we.base.classes.dto.ClassDto;
import com.we.base.classes.service.IClassBaseService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ClassCacheUtilService {

    @Autowired
    private IClassBaseService classBaseService;

    /** Null for an unknown class. */
    public ClassDto getClassDto(long classId) {
        return classBaseService.get(classId);
    }
}

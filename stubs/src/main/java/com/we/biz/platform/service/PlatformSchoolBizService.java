// Stand-in for the platform system's school service (com.we.biz), over the stubs.data key "users".
package com.we.biz.platform.service;

import com.we.base.common.enums.RoleTypeEnum;
import com.we.base.user.dto.UserDetailDto;
import com.we.biz.platform.dto.PlatformAndClassParam;
import com.we.stubdata.StubData;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import java.util.List;

@Service
public class PlatformSchoolBizService implements IPlatformSchoolBizService {

    @Autowired
    private StubData stubData;

    /** The numbers of teachers and of students of the school. */
    @Override
    public PlatformAndClassParam findBySchoolNumber(long schoolId) {
        List<UserDetailDto> users = stubData.list("users", UserDetailDto.class);
        PlatformAndClassParam numbers = new PlatformAndClassParam();
        numbers.setTeacherNumber(count(users, schoolId, RoleTypeEnum.TEACHER));
        numbers.setStudentNumber(count(users, schoolId, RoleTypeEnum.STUDENT));
        return numbers;
    }

    private int count(List<UserDetailDto> users, long schoolId, RoleTypeEnum role) {
        return (int) users.stream()
                .filter(user -> user.getSchoolId() == schoolId && user.getRoleId() == role.intKey()).count();
    }
}

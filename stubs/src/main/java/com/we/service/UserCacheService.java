// Stand-in for the platform's cached user directory (com.we.service), over the stubs.data keys "users", "classes" and "schools".
package com.we.service;

import com.we.base.classes.dto.ClassDto;
import com.we.base.common.enums.ClassTypeEnum;
import com.we.base.common.enums.RoleTypeEnum;
import com.we.base.user.dto.UserDetailDto;
import com.we.biz.user.dto.SchoolInfoDto;
import com.we.stubdata.StubData;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

@Service
public class UserCacheService {

    @Autowired
    private StubData stubData;

    /** Null for an unknown user. */
    public UserDetailDto getUserDetailDto(long userId) {
        return stubData.list("users", UserDetailDto.class).stream()
                .filter(user -> user.getUserId() == userId).findFirst().orElse(null);
    }

    /** The classes the user belongs to. */
    public List<ClassDto> list4Class(long userId) {
        UserDetailDto user = getUserDetailDto(userId);
        List<Long> classIds = user == null || user.getClassIds() == null ? Collections.emptyList() : user.getClassIds();
        return stubData.list("classes", ClassDto.class).stream()
                .filter(classDto -> classIds.contains(classDto.getId())).collect(Collectors.toList());
    }

    /** The user's administrative class; null when the user has none. */
    public ClassDto getUserOfficialClass(long userId) {
        return list4Class(userId).stream()
                .filter(classDto -> classDto.getProductType() == ClassTypeEnum.ADMINISTRATIVE_ACCESS.intKey())
                .findFirst().orElse(null);
    }

    /** The user's school; null when the user or the school is unknown. */
    public SchoolInfoDto getSchoolInfo(long userId) {
        UserDetailDto user = getUserDetailDto(userId);
        return user == null ? null : stubData.list("schools", SchoolInfoDto.class).stream()
                .filter(school -> school.getId() == user.getSchoolId()).findFirst().orElse(null);
    }

    /** The ids of every user of the class. */
    public List<Long> list4ClassUser(long classId) {
        return classUsers(classId).stream().map(UserDetailDto::getUserId).collect(Collectors.toList());
    }

    /** The ids of the students of the class. */
    public List<Long> list4ClassStudent(long classId) {
        return classUsers(classId).stream().filter(user -> user.getRoleId() == RoleTypeEnum.STUDENT.intKey())
                .map(UserDetailDto::getUserId).collect(Collectors.toList());
    }

    private List<UserDetailDto> classUsers(long classId) {
        return stubData.list("users", UserDetailDto.class).stream()
                .filter(user -> user.getClassIds() != null && user.getClassIds().contains(classId))
                .collect(Collectors.toList());
    }
}

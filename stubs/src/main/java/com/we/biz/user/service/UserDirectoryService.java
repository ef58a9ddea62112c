// Stand-in for the user system's school and role services (com.we.biz), over the stubs.data directory.
package com.we.biz.user.service;

import com.we.base.user.dto.UserDetailDto;
import com.we.biz.user.dto.SchoolInfoDto;
import com.we.service.UserCacheService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UserDirectoryService implements IUserOrganizationService, IUserRoleService {

    @Autowired
    private UserCacheService userCacheService;

    @Override
    public SchoolInfoDto getSchoolByUserId(long userId) {
        return userCacheService.getSchoolInfo(userId);
    }

    @Override
    public int findUserRoleByUserId(long userId) {
        UserDetailDto user = userCacheService.getUserDetailDto(userId);
        return user == null ? 0 : user.getRoleId();
    }
}

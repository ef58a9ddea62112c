// Stand-in for the user system's role service (com.we.biz); see README.
package com.we.biz.user.service;

public interface IUserRoleService {

    /** The user's RoleTypeEnum key; 0 for an unknown user. */
    int findUserRoleByUserId(long userId);
}

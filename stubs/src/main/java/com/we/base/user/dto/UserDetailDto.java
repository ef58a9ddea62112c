// Stand-in for the user system's user record (com.we.base); the stubs.data key "users" holds them.
package com.we.base.user.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class UserDetailDto implements Serializable {

    private long userId;

    /** The login name. */
    private String name;

    private String fullName;

    private String avatar;

    /** Data of the stand-in directory: the role key, the school and the classes of the user. */
    private int roleId;

    private long schoolId;

    private List<Long> classIds;
}

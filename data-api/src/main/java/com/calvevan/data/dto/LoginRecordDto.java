/*
 * Carries one login event for a user, tying it to class, school, district and city codes plus
 * server and client type flags; Lombok's @Data generates the accessors, equals, hashCode and
 * toString.
 */
package com.calvevan.data.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 登录记录表
 */
@Data
public class LoginRecordDto implements Serializable {

	/**
	 * 自动生成的id
	 */
	private long id;
	/**
	 * 登录用户Id
	 */
	private long userId;
	/**
	 * 班级id
	 */
	private long classId;
	/**
	 * 学校id
	 */
	private long schoolId;
	/**
	 * 区域编码
	 */
	private String districtCode;
	/**
	 * 城市编码
	 */
	private String cityCode;
	/**
	 * 0是服务端、1是web端
	 */
	private int serverType;
	/**
	 * 登录终端，0：pc端，1：wap端
	 */
	private int clientType;
	/**
	 * 创建人Id
	 */
	private long createrId;
	/**
	 * 创建时间
	 */
	private Date createTime;
	/**
	 * 修改时间
	 */
	private Date updateTime;
	/**
	 * 应用Id
	 */
	private long appId;
	/**
	 * 删除标志，0未删除，1删除
	 */
	private boolean deleteMark;
	/**
	 * As a primitive int it reads 0 until a value is set.
	 */
	private int number;
}

package com.calvevan.data.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.util.Date;

/**
 * 操作记录表
 *
 */
@Data
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown=true)
public class OperRecordDto implements Serializable {
	/**
	 * Sets only these five fields; every other field stays at its default (0, false or null) until
	 * set separately, and the no-argument constructor exists for deserialization.
	 */
	public OperRecordDto(long sourceId, long createrId, long appId, int type, String otherInfo){
		this.sourceId=sourceId;
		this.createrId=createrId;
		this.appId=appId;
		this.type=type;
		this.otherInfo=otherInfo;
	}

	/**
	 * Joins grades and schoolId with an underscore, e.g. "3_1001", so records can be grouped per
	 * grade within a school; a null grades yields "null_1001".
	 */
	public String getGradesAndSchool(){
		return this.getGrades()+"_"+this.getSchoolId();
	}
	/**
	 * 自动生成的id
	 */
	private long id;
	/**
	 * 创建人Id
	 */
	private long createrId;
	/**
	 * 应用Id
	 */
	private long appId;
	/**
	 * 创建时间
	 */
	private Date createTime;
	/**
	 * 修改时间
	 */
	private Date updateTime;
	/**
	 * 删除标志，0未删除，1删除
	 */
	private boolean deleteMark;
	/**
	 * 系统通知：0;  优秀作业:1,  自己教学反思：2，  笔记:3, 老师布置作业:4,  提问:5,回答问题:6, 签到:7
	 投稿:8,  评论:9.  点赞:10  其他:99
	 */
	private int type;
	/**
	 * 学校id
	 */
	private long schoolId;
	/**
	 * 班级id
	 */
	private long classId;
	/**
	 * 此处存的为登录帐号
	 */
	private String userName;
	/**
	 * 记录年级信息
	 */
	private String grades;
	/**
	 * 记录区域信息
	 */
	private String districtCode;
	/**
	 * 发布作业的人的角色
	 */
	private long roleId;
	/**
	 * 作业id、考试id等等
	 */
	private long sourceId;
	/**
	 * 其他信息
	 */
	private String otherInfo;
	/**
	 * 用户头像
	 */
	private String avatar;
	/**
	 * 用户昵称
	 */
	private String fullName;
	/**
	 * 需要展示的某个数字
	 */
	private int num;
	/**
	 * 是否已经赞赏过
	 */
	private int likeFlag;
	/**
	 * 赞赏次数
	 */
	private int likeCount;
	/**
	 * 学校名字
	 */
	private String schoolName;
	/**
	 * 班级名字
	 */
	private String className;
	/**
	 * 已经播放的次数
	 */
	private int playNum;
	/**
	 * 累计评论的次数
	 */
	private int commentNum;
}

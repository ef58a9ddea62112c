package com.calvevan.data.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * 操作数量统计
 */
@Data
public class OperNumberStaticDto implements Serializable {

	  /**
	   * 学校总数
	   */
      private int schoolSum;

	 /**
	  * 区域总数
	  */
      private int districtSum;

	 /**
	  * 学生总数
	  */
      private int studentSum;

	 /**
	  * 老师总数
	  */
      private int teacherSum;

	 /**
	  * 提问总数
	  */
      private int questionSum;
	 /**
	  * 测试总数
	  */
      private int testSum;

	 /**
	  * 阅读总数
	  */
      private int readSum;

	 /**
	  * 公告和作业总数
	  */
      private int releaseSum;

	 /**
	  * 签到总数
	  */
      private int signSum;

	 /**
	  * 一起笔记总数
	  */
      private int noteSum;

	 /**
	  * 活动总数
	  */
      private int actSum;

	 /**
	  * 活动参与数
	  */
      private int actingSum;

	 /**
	  * 活动作品数
	  */
      private int actWorksSum;

	 /**
	  * 评论总数
	  */
      private int commentsSum;
}

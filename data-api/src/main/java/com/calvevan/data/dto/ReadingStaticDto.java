/*
 * Adds reading totals, averages and display names to the fields inherited from
 * ValidReadingStaticDto. Lombok's generated equals and hashCode compare only these added fields.
 */
package com.calvevan.data.dto;

import lombok.Data;

import java.io.Serializable;

@Data
public class ReadingStaticDto extends ValidReadingStaticDto implements Serializable {
    private  int readingSum;   // 阅读总数

    private  int readingWordSum; //阅读总字数

    private  int readingAvg;   //阅读平均数

    private  int readingWordAvg;  // 阅读平均字数

    private  int testAvg;    // 测试人均值

    private String userName;  //用户名称

    private String className;
}

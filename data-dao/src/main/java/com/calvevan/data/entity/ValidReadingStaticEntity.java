/*
 * JPA entity mapped to the rs_valid_reading_static table. Each row records one user's role, class,
 * school, region codes, grade, book, word count and batch date. Lombok's @Data generates the
 * accessors, and the equality it generates also covers the fields inherited from BaseEntity.
 */
package com.calvevan.data.entity;

import com.we.core.db.entity.BaseEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
@Entity
@Table(name = "rs_valid_reading_static")
public class ValidReadingStaticEntity extends BaseEntity {

	@Column
	private long userId;
	
	@Column
	private long roleId;
	
	@Column
	private long classId;
	
	@Column
	private long schoolId;
	
	@Column
	private String provinceCode;
	
	@Column
	private String cityCode;
	
	@Column
	private String districtCode;
	
	@Column
	private long grades;
	
	@Column
	private long bookId;
	
	@Column
	private int wordNum;
	
	@Column
	private String batchDate;
	
}

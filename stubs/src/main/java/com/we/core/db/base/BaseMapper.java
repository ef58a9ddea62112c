// Stand-in for the platform framework's mapper base (com.we.core): generic CRUD from tk.mybatis over the entity's @Table.
package com.we.core.db.base;

import tk.mybatis.mapper.common.Mapper;

public interface BaseMapper<T> extends Mapper<T> {
}

// Stand-in for the platform framework's CRUD base service (com.we.core): params are copied into the entity and stored through its mapper.
package com.we.core.db.service;

import com.we.base.utils.bean.BeanTransferUtil;
import com.we.core.db.base.BaseMapper;
import com.we.core.db.entity.BaseEntity;
import com.we.core.db.idgen.IIdGen;
import com.we.core.db.page.Page;
import org.springframework.beans.PropertyAccessorFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.GenericTypeResolver;
import org.springframework.util.ClassUtils;
import tk.mybatis.mapper.entity.Example;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

public abstract class DtoBaseService<M extends BaseMapper<E>, E extends BaseEntity, D> {

    @Autowired
    protected M mapper;

    @Autowired
    private IIdGen idGen;

    /** Inserts the param as a new row, with a new id when it carries none, and returns it. */
    protected D add(Object addParam) {
        E entity = BeanTransferUtil.toObject(addParam, typeArgument(1));
        if (entity.getId() == 0) {
            entity.setId(idGen.getId());
        }
        Date now = new Date();
        if (entity.getCreateTime() == null) {
            entity.setCreateTime(now);
        }
        entity.setUpdateTime(now);
        mapper.insert(entity);
        return toDto(entity);
    }

    protected List<D> batchAdd(List<?> addParams) {
        return addParams.stream().map(this::add).collect(Collectors.toList());
    }

    /** Writes the properties the param carries onto the row of its id; returns the rows changed. */
    protected int update(Object updateParam) {
        Object id = PropertyAccessorFactory.forBeanPropertyAccess(updateParam).getPropertyValue("id");
        E entity = mapper.selectByPrimaryKey(id);
        if (entity == null) {
            return 0;
        }
        BeanTransferUtil.copy(updateParam, entity);
        entity.setUpdateTime(new Date());
        return mapper.updateByPrimaryKey(entity);
    }

    protected int batchUpdate(List<?> updateParams) {
        return updateParams.stream().mapToInt(this::update).sum();
    }

    protected int batchDelete(List<Long> ids) {
        return ids.stream().mapToInt(this::delete).sum();
    }

    public int delete(long id) {
        return mapper.deleteByPrimaryKey(id);
    }

    public List<D> list(List<Long> ids, Page page) {
        return ids.stream().map(mapper::selectByPrimaryKey).filter(Objects::nonNull).map(this::toDto)
                .collect(Collectors.toList());
    }

    /** Rows whose columns equal the map's values. */
    public List<D> list(Map<String, Object> paramMap, Page page) {
        Example example = new Example(typeArgument(1));
        Example.Criteria criteria = example.createCriteria();
        paramMap.forEach(criteria::andEqualTo);
        return mapper.selectByExample(example).stream().map(this::toDto).collect(Collectors.toList());
    }

    private D toDto(E entity) {
        return BeanTransferUtil.toObject(entity, typeArgument(2));
    }

    @SuppressWarnings("unchecked")
    private <T> Class<T> typeArgument(int index) {
        Class<?>[] arguments = GenericTypeResolver.resolveTypeArguments(ClassUtils.getUserClass(getClass()), DtoBaseService.class);
        return (Class<T>) arguments[index];
    }
}

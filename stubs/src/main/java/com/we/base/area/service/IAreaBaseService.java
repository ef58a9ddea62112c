// Stand-in for the area system's area service (com.we.base); implemented by AreaBaseService.
package com.we.base.area.service;

import com.we.base.area.dto.AreaDto;

import java.util.List;

public interface IAreaBaseService {

    AreaDto get(String code);

    List<AreaDto> list4District(String cityCode);
}

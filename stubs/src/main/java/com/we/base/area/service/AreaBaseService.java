// Stand-in for the area system's area service (com.we.base), over the stubs.data key "areas".
package com.we.base.area.service;

import com.we.base.area.dto.AreaDto;
import com.we.stubdata.StubData;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import java.util.List;
import java.util.stream.Collectors;

@Service
public class AreaBaseService implements IAreaBaseService {

    @Autowired
    private StubData stubData;

    /** Null for an unknown code. */
    @Override
    public AreaDto get(String code) {
        return stubData.list("areas", AreaDto.class).stream()
                .filter(area -> area.getCode().equals(code)).findFirst().orElse(null);
    }

    /** The district areas of the city. */
    @Override
    public List<AreaDto> list4District(String cityCode) {
        return stubData.list("areas", AreaDto.class).stream()
                .filter(area -> cityCode.equals(area.getParentCode())).collect(Collectors.toList());
    }
}

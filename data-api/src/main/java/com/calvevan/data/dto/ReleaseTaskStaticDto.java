package com.calvevan.data.dto;

import java.io.Serializable;

/**
 * A row of the release task statistics; it adds nothing to RecordStaticDto.
 */
public class ReleaseTaskStaticDto extends RecordStaticDto implements Serializable {
}

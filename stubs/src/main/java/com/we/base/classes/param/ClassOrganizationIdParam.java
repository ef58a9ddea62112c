// Stand-in for the class system's "classes of a school" param (com.we.base).
package com.we.base.classes.param;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class ClassOrganizationIdParam implements Serializable {

    private long organizationId;
}

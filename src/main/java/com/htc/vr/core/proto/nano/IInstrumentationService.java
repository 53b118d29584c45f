/*
 * Declares an empty interface with no methods, so implementing it adds no behaviour.
 */
package com.htc.vr.core.proto.nano;

public interface IInstrumentationService {
}

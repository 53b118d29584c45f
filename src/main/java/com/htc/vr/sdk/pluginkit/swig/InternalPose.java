/*
 * Wraps a native pose record behind a long handle. Each field is read or written by passing that
 * handle and this object to a static native call on VRCORE_DEVICEJNI, so no field value is kept on
 * the Java side. The nested Quaternion and Vector classes wrap the rotation and the vector fields
 * the same way. Each wrapper records whether it owns its native memory. Objects made by the public
 * constructors own it and free it in delete, or failing that in finalize. Wrappers returned by the
 * getters do not own it, so they only forget their handle.
 */
package com.htc.vr.sdk.pluginkit.swig;

public class InternalPose {
	/**
	 * True only while this wrapper must free the native object. It is cleared in delete before the
	 * native free, so a second call cannot free the object again.
	 */
	protected transient boolean swigCMemOwn;
	/**
	 * Native address of the pose. A value of 0 means none or already released, and every accessor
	 * passes it to the native call without a check.
	 */
	private transient long swigCPtr;

	/**
	 * Adopts an existing native address without allocating anything. Pass true only when this
	 * wrapper is the one that must free it.
	 */
	protected InternalPose(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	/**
	 * Returns 0 for a null wrapper, which is how the setters hand an absent value to native code.
	 */
	protected static long getCPtr(InternalPose obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	/**
	 * Frees owned memory if delete was never called. After an explicit delete it does nothing,
	 * because the handle is already 0.
	 */
	@Override
	protected void finalize() {
		delete();
	}

	/**
	 * The first call frees the object only if it is owned, then zeroes the handle. Later calls
	 * find 0 and return. Accessors called after this pass a zero handle to native code.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0)
		{
			if (swigCMemOwn)
			{
				swigCMemOwn = false;
				VRCORE_DEVICEJNI.delete_InternalPose(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public void setMonotime_ns(long value) {
		VRCORE_DEVICEJNI.InternalPose_monotime_ns_set(swigCPtr, this, value);
	}

	public long getMonotime_ns() {
		return VRCORE_DEVICEJNI.InternalPose_monotime_ns_get(swigCPtr, this);
	}

	/**
	 * Hands native code both the address of value and value itself. A null value goes over as
	 * address 0.
	 */
	public void setTranslation(Vector value) {
		VRCORE_DEVICEJNI.InternalPose_translation_set(swigCPtr, this, Vector.getCPtr(value), value);
	}

	/**
	 * Returns a new non-owning Vector over the native field on each call, or null when native code
	 * gives address 0. Deleting that Vector only clears its own handle and frees nothing.
	 */
	public Vector getTranslation() {
		long cPtr = VRCORE_DEVICEJNI.InternalPose_translation_get(swigCPtr, this);
		return (cPtr == 0) ? null : new Vector(cPtr, false);
	}

	public void setRotation(Quaternion value) {
		VRCORE_DEVICEJNI.InternalPose_rotation_set(swigCPtr, this, Quaternion.getCPtr(value), value);
	}

	public Quaternion getRotation() {
		long cPtr = VRCORE_DEVICEJNI.InternalPose_rotation_get(swigCPtr, this);
		return (cPtr == 0) ? null : new Quaternion(cPtr, false);
	}

	public void setLinear_velocity(Vector value) {
		VRCORE_DEVICEJNI.InternalPose_linear_velocity_set(swigCPtr, this, Vector.getCPtr(value), value);
	}

	public Vector getLinear_velocity() {
		long cPtr = VRCORE_DEVICEJNI.InternalPose_linear_velocity_get(swigCPtr, this);
		return (cPtr == 0) ? null : new Vector(cPtr, false);
	}

	public void setAngular_velocity(Vector value) {
		VRCORE_DEVICEJNI.InternalPose_angular_velocity_set(swigCPtr, this, Vector.getCPtr(value), value);
	}

	public Vector getAngular_velocity() {
		long cPtr = VRCORE_DEVICEJNI.InternalPose_angular_velocity_get(swigCPtr, this);
		return (cPtr == 0) ? null : new Vector(cPtr, false);
	}

	public void setLinear_acceleration(Vector value) {
		VRCORE_DEVICEJNI.InternalPose_linear_acceleration_set(swigCPtr, this, Vector.getCPtr(value), value);
	}

	public Vector getLinear_acceleration() {
		long cPtr = VRCORE_DEVICEJNI.InternalPose_linear_acceleration_get(swigCPtr, this);
		return (cPtr == 0) ? null : new Vector(cPtr, false);
	}

	public void setAngular_acceleration(Vector value) {
		VRCORE_DEVICEJNI.InternalPose_angular_acceleration_set(swigCPtr, this, Vector.getCPtr(value), value);
	}

	public Vector getAngular_acceleration() {
		long cPtr = VRCORE_DEVICEJNI.InternalPose_angular_acceleration_get(swigCPtr, this);
		return (cPtr == 0) ? null : new Vector(cPtr, false);
	}

	public void setIndex(long value) {
		VRCORE_DEVICEJNI.InternalPose_index_set(swigCPtr, this, value);
	}

	public long getIndex() {
		return VRCORE_DEVICEJNI.InternalPose_index_get(swigCPtr, this);
	}

	/**
	 * Allocates a fresh native pose and owns it, so delete or finalize will free it.
	 */
	public InternalPose() {
		this(VRCORE_DEVICEJNI.new_InternalPose(), true);
	}

	/**
	 * Uses the same handle and ownership scheme as the outer class. It reads and writes w, x, y
	 * and z as doubles through native calls.
	 */
	public static class Quaternion {
		protected transient boolean swigCMemOwn;
		private transient long swigCPtr;

		protected Quaternion(long cPtr, boolean cMemoryOwn	) {
			swigCMemOwn = cMemoryOwn;
			swigCPtr = cPtr;
		}

		protected static long getCPtr(Quaternion obj) {
			return (obj == null) ? 0 : obj.swigCPtr;
		}

		@Override
		protected void finalize() {
			delete();
		}

		public synchronized void delete() {
			if (swigCPtr != 0) {
				if (swigCMemOwn) {
					swigCMemOwn = false;
					VRCORE_DEVICEJNI.delete_InternalPose_Quaternion(swigCPtr);
				}
				swigCPtr = 0;
			}
		}

		public void setW(double value) {
			VRCORE_DEVICEJNI.InternalPose_Quaternion_w_set(swigCPtr, this, value);
		}

		public double getW() {
			return VRCORE_DEVICEJNI.InternalPose_Quaternion_w_get(swigCPtr, this);
		}

		public void setX(double value) {
			VRCORE_DEVICEJNI.InternalPose_Quaternion_x_set(swigCPtr, this, value);
		}

		public double getX() {
			return VRCORE_DEVICEJNI.InternalPose_Quaternion_x_get(swigCPtr, this);
		}

		public void setY(double value) {
			VRCORE_DEVICEJNI.InternalPose_Quaternion_y_set(swigCPtr, this, value);
		}

		public double getY() {
			return VRCORE_DEVICEJNI.InternalPose_Quaternion_y_get(swigCPtr, this);
		}

		public void setZ(double value) {
			VRCORE_DEVICEJNI.InternalPose_Quaternion_z_set(swigCPtr, this, value);
		}

		public double getZ() {
			return VRCORE_DEVICEJNI.InternalPose_Quaternion_z_get(swigCPtr, this);
		}

		/**
		 * Allocates and owns a new native quaternion, freed by its own delete or finalize.
		 * getRotation never returns an owning wrapper like this one.
		 */
		public Quaternion() {
			this(VRCORE_DEVICEJNI.new_InternalPose_Quaternion(), true);
		}
	}

	/**
	 * Uses the same scheme for three double components. It serves the translation, the velocities
	 * and the accelerations of the pose.
	 */
	public static class Vector {
		protected transient boolean swigCMemOwn;
		private transient long swigCPtr;

		protected Vector(long cPtr, boolean cMemoryOwn) {
			swigCMemOwn = cMemoryOwn;
			swigCPtr = cPtr;
		}

		protected static long getCPtr(Vector obj) {
			return (obj == null) ? 0 : obj.swigCPtr;
		}

		@Override
		protected void finalize() {
			delete();
		}

		public synchronized void delete() {
			if (swigCPtr != 0) {
				if (swigCMemOwn) {
					swigCMemOwn = false;
					VRCORE_DEVICEJNI.delete_InternalPose_Vector(swigCPtr);
				}
				swigCPtr = 0;
			}
		}

		public void setX(double value) {
			VRCORE_DEVICEJNI.InternalPose_Vector_x_set(swigCPtr, this, value);
		}

		public double getX() {
			return VRCORE_DEVICEJNI.InternalPose_Vector_x_get(swigCPtr, this);
		}

		public void setY(double value) {
			VRCORE_DEVICEJNI.InternalPose_Vector_y_set(swigCPtr, this, value);
		}

		public double getY() {
			return VRCORE_DEVICEJNI.InternalPose_Vector_y_get(swigCPtr, this);
		}

		public void setZ(double value) {
			VRCORE_DEVICEJNI.InternalPose_Vector_z_set(swigCPtr, this, value);
		}

		public double getZ() {
			return VRCORE_DEVICEJNI.InternalPose_Vector_z_get(swigCPtr, this);
		}

		public Vector() {
			this(VRCORE_DEVICEJNI.new_InternalPose_Vector(), true);
		}
	}
}

/* Stand-in for the native library engine_util that GLHelper loads: the engine calls none of its
   functions, so an empty shared library answers System.loadLibrary("engine_util"). */

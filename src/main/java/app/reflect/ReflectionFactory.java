/*
 * Turns a lambda object into a function-type string by reflecting on the lambda's own class: first
 * it looks for a public invoke method, then falls back to the generic superclass.
 */
package app.reflect;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * The plain reflection factory, used when the full one is absent. It renders a lambda as its
 * function type, "(parameter types) -> return type".
 */
public class ReflectionFactory {

  /**
   * Renders the lambda's public invoke method, or, when it has none, the type argument it gives
   * LambdaBase as the return type.
   */
  public static String renderLambdaToString(LambdaBase<?> lambda) {
    for (Method method : lambda.getClass().getDeclaredMethods()) {
      // Bridge methods are skipped because the bridge of a generic override has erased Object
      // types; the first match in getDeclaredMethods order wins.
      if (method.getName().equals("invoke") && !method.isBridge() && Modifier.isPublic(method.getModifiers())) {
        StringBuilder sb = new StringBuilder("(");
        Type[] parameters = method.getGenericParameterTypes();
        for (int i = 0; i < parameters.length; i++) {
          sb.append(i == 0 ? "" : ", ").append(parameters[i].getTypeName());
        }
        return sb.append(") -> ").append(method.getGenericReturnType().getTypeName()).toString();
      }
    }
    // With no invoke, LambdaBase<Long> gives "() -> java.lang.Long", and a raw subclass gives "()
    // -> java.lang.Object".
    Type superclass = lambda.getClass().getGenericSuperclass();
    String result = superclass instanceof ParameterizedType
        ? ((ParameterizedType) superclass).getActualTypeArguments()[0].getTypeName()
        : Object.class.getName();
    return "() -> " + result;
  }
}

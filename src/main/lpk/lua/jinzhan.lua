-- 近战：目标进入攻击距离（斜走一步也算一格）就用怪物的普通攻击
function can_jinzhan(role, target)
	local dx = math.abs(role:getX() - target:getX())
	local dy = math.abs(role:getY() - target:getY())
	return math.max(dx, dy) <= role:getAttackDistance()
end

function jinzhan(role, target)
	return role:doTrick(target:getId(), "NiMoGongJi")
end
